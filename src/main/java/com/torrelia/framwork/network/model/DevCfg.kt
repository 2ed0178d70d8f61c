/*
 * Empty class with no fields or members.
 */
package com.torrelia.framwork.network.model

class DevCfg
