/*
 * Has no members; BaseCompositeAdapter's state field has this type.
 */
package org.selvevel.cloud.tv.ui.adapter;

public final class CompositeState {

}
