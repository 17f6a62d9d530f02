package com.gartelor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.security.Permission;

/**
 * Runs code that ends the process and checks that it calls System.exit(0), without letting it
 * end the test JVM.
 */
public class ExitGuard {

    public static void expectExit(Runnable code) {
        SecurityManager previous = System.getSecurityManager();
        // checkPermission allows everything, so only the exit call fails and the previous manager
        // can still be set back.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            code.run();
            // fail throws AssertionError, not SecurityException, so the catch below does not hide
            // it.
            fail("System.exit was not called");
        } catch (SecurityException e) {
            // A nonzero exit status fails here.
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(previous);
        }
    }
}
