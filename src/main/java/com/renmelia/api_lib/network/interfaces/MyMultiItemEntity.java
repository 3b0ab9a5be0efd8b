/*
 * Lets an implementing object report an item type as an int.
 */
package com.renmelia.api_lib.network.interfaces;

public interface MyMultiItemEntity {
    int getItemType();
}
