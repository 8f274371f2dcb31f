package com.torronex.bean;

/**
 * Base of the beans that are watched as {@code Observable<Observer<Bean>>}. It holds no state, so
 * Gson and Room see only the fields of the bean itself.
 */
public class Observable<T> {
}
