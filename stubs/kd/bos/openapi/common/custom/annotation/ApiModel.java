// Stand-in for the platform's OpenAPI annotation of a parameter class.
package kd.bos.openapi.common.custom.annotation;

public @interface ApiModel {
}
