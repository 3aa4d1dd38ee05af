/*
 * Contract for bridge command handlers: match tests a numeric code, and handle runs it with string
 * data and reports success.
 */
package com.britenex.webviewlib;

public interface IMethod {
    boolean match(int method);
    boolean handle(String data);

}
