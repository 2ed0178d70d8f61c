package com.torrelia.framwork.base;

import androidx.lifecycle.r0_2;

/**
 * Adds no members of its own. Package view models extend it as a common base.
 */
public class BaseViewModel extends r0_2 {
}
