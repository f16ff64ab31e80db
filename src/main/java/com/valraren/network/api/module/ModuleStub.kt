/*
 * Declares ModuleStub, a class with an empty body.
 */
package com.valraren.network.api.module

class ModuleStub {}
