/*
 * Single-method callback taking any object; PermissionHelper passes a Boolean through it.
 */
package app.ads.util;

/**
 * 通用回调
 */
public interface Callback {
    void CallBack(Object b);
}
