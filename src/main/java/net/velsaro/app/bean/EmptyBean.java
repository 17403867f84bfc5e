/*
 * Declares a public class with no fields, methods or constructor of its own.
 */
package net.velsaro.app.bean;

public class EmptyBean {
}
