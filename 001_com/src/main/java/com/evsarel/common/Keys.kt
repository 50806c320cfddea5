/*
 * Defines the string keys used to read and write form field properties, and each key's value is
 * its own name. Some keys are const, and the functions below give callers a getter under the usual
 * name for those.
 */
package com.evsarel.common

val key = "key"
const val value = "value"
val action = "action"

val inputType = "inputType"

val timeInterval = "timeInterval"
val dateNode = "dateNode"
val dateTemplate = "dateTemplate"
val relevantValues = "relevantValues"
const val Values = "Values"
val popItems = "popItems"
val groupByID = "groupByID"
val valueField = "valueField"
val hint = "hint"
val maxLine = "maxLine"
val minLine = "minLine"
val valueGravity = "valueGravity"
val fixedOptions = "fixedOptions"
val notNull = "notNull"
val explain = "explain"

val operable = "operable"
val editable = "editable"
val visible = "visible"
val requiredByField = "requiredByField"
val editPermissions = "editPermissions"
val userPermissions = "userPermissions"

const val hintCalc = "hintCalc"

const val mark = "mark"
const val formKey = "formKey"
val item = "item"
const val about = "about"
val visibilityByField = "visibilityByField"
val icon = "icon"
val offsetTop = "offsetTop"

// the names some callers import (a const has no getter to clash with)
val values = Values
fun getValue() = value
fun getHintCalc() = hintCalc
fun getMark() = mark
fun getFormKey() = formKey
fun getAbout() = about
