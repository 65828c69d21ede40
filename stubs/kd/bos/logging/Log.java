// Stand-in for the platform's log: lines to standard error.
package kd.bos.logging;

public class Log {

    public void info(String format, Object... arguments) {
        System.err.println(String.format(format.replace("{}", "%s"), arguments));
    }
}
