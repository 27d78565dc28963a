package com.welravio.live.cricket.scores.model

/**
 * Empty class with no fields or behaviour, so every instance carries no data.
 */
class SmartBanner {}
