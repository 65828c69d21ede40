// Stand-in for the platform's OpenAPI annotation of a request body.
package kd.bos.openapi.common.custom.annotation;

public @interface ApiRequestBody {

    String value();
}
