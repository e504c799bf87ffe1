/*
 * Runs CommandRunner on a real shell command and checks the single value it keeps from the output.
 */
package com.selrorio;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommandRunnerTest {

    @Test
    public void runsTheProcessAndKeepsTheFifthPieceOfItsFirstLine() {
        // The line it looks for and the separator are hidden (""): every line contains "", and
        // splitting on "" cuts before and after each character, so the fifth piece is the
        // fourth character of the first line the command prints.
        CommandRunner runner = new CommandRunner("echo 12.345 ms");
        // run completes before returning, so getResult can be read straight after it.
        runner.run();
        assertEquals("3", runner.getResult());
    }
}
