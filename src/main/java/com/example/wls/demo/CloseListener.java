/*
 * Declares a one-method close() callback for implementers to supply.
 */
package com.example.wls.demo;

public interface CloseListener {
        void close();
}
