package com.brarotro.exgratia.network.callbacks;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

/**
 * The type List&lt;elementType&gt;, built at run time so that Gson can parse a JSON array into a
 * list of the model class a callback was given.
 */
class ListType implements ParameterizedType {

    private final Type elementType;

    ListType(Type elementType) {
        this.elementType = elementType;
    }

    @Override
    public Type[] getActualTypeArguments() {
        return new Type[]{elementType};
    }

    @Override
    public Type getRawType() {
        return List.class;
    }

    @Override
    public Type getOwnerType() {
        return null;
    }
}
