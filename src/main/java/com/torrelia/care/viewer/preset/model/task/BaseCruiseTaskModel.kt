package com.torrelia.care.viewer.preset.model.task

/**
 * A task that an intelligent cruise runs at each preset point. Its JSON (Gson) is the param of the
 * cruise's OutputBean, with the keys the camera reads.
 */
abstract class BaseCruiseTaskModel
