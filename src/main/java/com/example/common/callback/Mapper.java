/*
 * Single-method conversion from a value of type A to a value of type B.
 */
package com.example.common.callback;

/**
 * 结果转换
 */
public interface Mapper<A, B> {
    B apply(A a);
}
