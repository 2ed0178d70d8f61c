/*
 * Empty Jetpack ViewModel subclass serving as a common parent type.
 */
package com.torrelia.framwork.base;

import androidx.lifecycle.ViewModel;

public class BaseViewModel extends ViewModel {
}
