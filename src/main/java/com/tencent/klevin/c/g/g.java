/*
 * Contract for a monitor that reports the current network type and a network description, and
 * tells registered listeners about type changes.
 */
package com.tencent.klevin.c.g;

/**
 * Reports the current network type and tells listeners when it changes.
 */
public interface g {
    h a();

    void a(g.a_2 listener);

    String b();

    /**
     * Called with the new type after a change.
     */
    interface a_2 {
        void a(h type);
    }
}
