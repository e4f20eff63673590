package com.dalderio.recyclerview.listener;

/**
 * Gives the layout id of an item; BaseRecyclerAdapter uses it as the view type.
 */
public interface ItemTypeResolver {
    int getType(Object bean);
}
