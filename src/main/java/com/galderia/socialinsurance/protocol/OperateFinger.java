/*
 * An empty class with no fields or methods, holding no behaviour.
 */
package com.galderia.socialinsurance.protocol;

public class OperateFinger {
}
