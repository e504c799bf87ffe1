/*
 * Runs one command through Runtime.exec and reads its standard output line by line until a line
 * contains a marker substring, then stores one field of that line. Call run, then getResult; the
 * result stays null when no line matches or the command fails.
 */
package com.selrorio;

import com.ixverex.wifi_fast.StringDecoder;

import java.io.BufferedReader;
import java.io.InputStreamReader;

// Runs a command and keeps the fifth field of the first matching output line.
public class CommandRunner implements Runnable {
    private String result;
    private final String command;

    public CommandRunner(String str) {
        Checks.checkNotNullParameter(str, StringDecoder.decode(new byte[0], new byte[0]));
        this.command = str;
    }

    public final String getResult() {
        return this.result;
    }

    @Override
    public void run() {
        Process exec = null;
        try {
            exec = Runtime.getRuntime().exec(this.command);
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(exec.getInputStream()));
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine != null) {
                    Checks.checkNotNull(readLine, StringDecoder.decode(new byte[0], new byte[0]));
                    if (StringUtilsKt.contains(readLine, StringDecoder.decode(new byte[0], new byte[0]), false, 2, null)) {
                        // The line is split on a separator and index 4 kept; fewer than five
                        // fields throws, which the catch prints and swallows.
                        Object[] array = StringUtilsKt.split(readLine, new String[]{StringDecoder.decode(new byte[0], new byte[0])}, false, 0, 6, null).toArray(new String[0]);
                        if (array != null) {
                            this.result = ((String[]) array)[4];
                            // Stops at the first match, so later matching lines are ignored.
                            break;
                        }
                        throw new NullPointerException(StringDecoder.decode(new byte[0], new byte[0]));
                    }
                } else {
                    break;
                }
            }
            // Waits for the process to exit before finally destroys it.
            exec.waitFor();
        } catch (Exception e2) {
            e2.printStackTrace();
        } finally {
            // destroy() also closes the process's streams, and with them the reader
            if (exec != null) {
                exec.destroy();
            }
        }
    }
}
