/*
 * Declares one no-argument onClick method; CurveView keeps an instance of this type.
 */
package com.solrivex.wp803;

public interface ClickListener
{
    void onClick();
}
