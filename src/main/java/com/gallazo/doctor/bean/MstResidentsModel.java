/*
 * Declares an empty class with no fields, constructors or methods beyond Object's.
 */
package com.gallazo.doctor.bean;

public class MstResidentsModel {
}
