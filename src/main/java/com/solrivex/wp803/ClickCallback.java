/*
 * Declares a single no-argument onClick callback for implementers to supply.
 */
package com.solrivex.wp803;

public interface ClickCallback
{
    void onClick();
}
