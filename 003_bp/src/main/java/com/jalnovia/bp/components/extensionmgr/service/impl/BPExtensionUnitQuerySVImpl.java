/*
 * Implements IBPExtensionUnitQuerySV while declaring no fields or methods of its own.
 */
package com.jalnovia.bp.components.extensionmgr.service.impl;

import com.jalnovia.bp.components.extensionmgr.service.interfaces.IBPExtensionUnitQuerySV;

public class BPExtensionUnitQuerySVImpl implements IBPExtensionUnitQuerySV
{

}
