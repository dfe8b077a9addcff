/*
 * Empty type that implements IBaseModel and carries no fields.
 */
package com.brarotro.exgratia.network.model;

public class BaseCallBack implements IBaseModel {
}
