/*
 * Declares an empty class with no members in this package.
 */
package com.valraren.tda.components.contenttemplate.fragment

class ContentTemplateFragmentNamespace
