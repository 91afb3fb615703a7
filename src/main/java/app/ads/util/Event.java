/*
 * Carries an integer code fixed at construction and optional data that stays null until setData.
 */
package app.ads.util;

/**
 * 事件：事件码和数据
 */
public class Event<T> {
    private final int code;
    private T data;

    public Event(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
