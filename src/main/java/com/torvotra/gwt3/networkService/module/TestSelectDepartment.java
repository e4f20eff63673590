/*
 * Empty class with no fields or methods; instances carry no data.
 */
package com.torvotra.gwt3.networkService.module;

public class TestSelectDepartment {
}
