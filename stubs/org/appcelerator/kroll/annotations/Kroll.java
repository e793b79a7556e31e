// Stand-in for the Titanium framework, which is not served: only what this app calls.
package org.appcelerator.kroll.annotations;

public @interface Kroll
{
	@interface module
	{
		String name() default "";
		String id() default "";
	}

	@interface proxy
	{
		Class<?> creatableInModule() default Object.class;
		String[] propertyAccessors() default {};
	}

	@interface method {}

	@interface getProperty {}

	@interface setProperty {}

	@interface onAppCreate {}
}
