package com.example.wls.demo;

public abstract interface CloseListener {
        abstract void close();
}
