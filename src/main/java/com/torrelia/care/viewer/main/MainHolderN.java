/*
 * Declares a final class that has no fields or methods.
 */
package com.torrelia.care.viewer.main;

public final class MainHolderN {}
