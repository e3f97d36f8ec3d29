/*
 * Declares no fields or methods, so an instance carries nothing but its type.
 */
package com.normeren.qswrite.mvvm.model;

public class SensitiveCheckBean {
}
