/*
 * Empty marker type for the event listeners; it declares no methods.
 */
package com.evlevio.smarthome.viewer.callback;

public interface IBaseListener {
}
