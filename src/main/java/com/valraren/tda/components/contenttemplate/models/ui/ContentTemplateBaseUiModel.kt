package com.valraren.tda.components.contenttemplate.models.ui

/**
 * Common type of the blocks a content-template page is built from (title, text, pods, carousels,
 * calls to action); the screen lists them in order.
 */
interface ContentTemplateBaseUiModel
