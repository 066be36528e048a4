/*
 * A per-thread value that starts as false for mode 0 and as 0L for any other mode.
 */
package app.signin;

public final class ModeThreadLocal extends ThreadLocal {


public final int mode;

public ModeThreadLocal(int mode) {
    this.mode = mode;
}

@Override
public final Object initialValue() {
    switch (mode){
    case 0:
    return false;
    default:
    return 0L;
    }
}
}
