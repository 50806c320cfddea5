/*
 * Declares an empty interface that types can implement as a marker.
 */
package com.evsarel.erpsys.ui.widget

interface ConsoleMessageEvent
