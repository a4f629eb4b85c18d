/*
 * Lazily created singleton holding one boolean flag that starts false; this class offers only a
 * getter for it.
 */
package com.misanix.liverfatstudy.cloudsync;

public class StateFlag {
    private boolean flag = false;

    private static final class InstanceHolder {
        private static final StateFlag instance = new StateFlag();
    }

    public static StateFlag getInstance() {
        return InstanceHolder.instance;
    }

    public boolean getFlag() {
        return flag;
    }

    private StateFlag() {
    }
}
