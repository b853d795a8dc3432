/*
 * An empty final class with no members.
 */
package com.example.wls.demo;

public final class EmptyStub {
}
