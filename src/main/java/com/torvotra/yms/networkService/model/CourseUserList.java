/*
 * Declares no fields or methods, so each instance carries no data.
 */
package com.torvotra.yms.networkService.model;

public class CourseUserList {

}
