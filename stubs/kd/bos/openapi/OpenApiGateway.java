// Stand-in for the platform's OpenAPI gateway: serves the controller over HTTP.
package kd.bos.openapi;

import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;

import com.sun.net.httpserver.HttpServer;

import kd.bos.isc.util.misc.Json;
import kd.bos.openapi.common.custom.annotation.ApiController;
import kd.bos.openapi.common.custom.annotation.ApiPostMapping;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.tsc.tsrsc.webapi.InvokeSysMsController;

public class OpenApiGateway {

    public static void main(String[] args) throws IOException {
        HRBaseServiceHelper.dataFile = Paths.get(args[1]);
        Object controller = new InvokeSysMsController();
        String prefix = "/" + controller.getClass().getAnnotation(ApiController.class).value();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        for (Method method : controller.getClass().getMethods()) {
            ApiPostMapping mapping = method.getAnnotation(ApiPostMapping.class);
            if (mapping == null) {
                continue;
            }
            server.createContext(prefix + mapping.value(), exchange -> {
                try {
                    Object parameter = Json.GSON.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), method.getParameterTypes()[0]);
                    byte[] answer = Json.GSON.toJson(method.invoke(controller, parameter)).getBytes(StandardCharsets.UTF_8);
                    exchange.sendResponseHeaders(200, answer.length);
                    exchange.getResponseBody().write(answer);
                    exchange.close();
                } catch (ReflectiveOperationException e) {
                    throw new IOException(e);
                }
            });
        }
        server.start();
    }
}
