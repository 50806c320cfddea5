/*
 * Declares a class that has no fields, constructors or methods.
 */
package com.evsarel.common.adapter;

public class ConversationListAdapterEx {
}
