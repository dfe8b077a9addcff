/*
 * Bounds the model types that the parsing callbacks accept, adding only Serializable.
 */
package com.brarotro.exgratia.network.model;

import java.io.Serializable;

public interface IBaseModel extends Serializable {
}
