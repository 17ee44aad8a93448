package ${PKG_NAME};

/**
 * ${CLASS_NAME}: the tenant's implementation of the extension points below.
 */
public class ${CLASS_NAME} {
<#list otherList as other>

	/** ${other.annotation!} (${other.EXT_CODE!}, ${other.BUSI_CODE!}) */
	public static final ${other.TYPE} ${other.NAME} = ${other.VALUE};
</#list>
<#list classList as method>

	/** ${method.annotation!} (${method.EXT_CODE!}, ${method.BUSI_CODE!}) */
	public ${method.RET!"void"} ${method.METHOD_NAME}(<#if method.params?? && method.params?is_sequence>${method.params?join(", ")}<#else>${method.params!}</#if>) {
		throw new UnsupportedOperationException("${method.METHOD_NAME}");
	}
</#list>
}
