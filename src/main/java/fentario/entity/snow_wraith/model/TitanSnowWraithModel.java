/*
 * Declares a class with no fields, methods or supertype beyond Object.
 */
package fentario.entity.snow_wraith.model;

public class TitanSnowWraithModel {
}
