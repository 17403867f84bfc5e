package yx.nianjia.com.cn;

/**
 * Empty placeholder class.
 */
public final class Placeholder {
}
