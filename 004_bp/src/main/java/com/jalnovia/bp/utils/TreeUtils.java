/*
 * Builds trees from flat lists, either of CatalogMenu objects or of maps with configurable id and
 * parent keys, and filters menus by tenant. The public methods pick root nodes and call private
 * recursive helpers that attach children to the same node objects. Results therefore share and
 * change the caller's elements.
 */
package com.jalnovia.bp.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * @Description:树结构处理公共类
 */
public class TreeUtils {

	/**
	 * 新建一个List集合，存储找出来的根节点数据_添加到Tree树结构的叶子节点（children）中
	 * @param list
	 * @return	每一个元素CatalogMenu类
	 */
	public static List<CatalogMenu> listToTree(List<CatalogMenu> list){
		//新建一个List集合，存储找出来的根节点数据_添加到Tree树结构的叶子节点（children）中
		List<CatalogMenu> treeList = new ArrayList<>();
		// Roots are nodes whose parent id is the string "0"; every element needs a non-null parent
		// id or equals throws.
		for (CatalogMenu tree : list) {
			//等于”0“ （根节点）就往treeList添加该节点下面的叶子节点
			if (tree.getParentCatalogId().equals("0")) {
				//调用findChildren(tree, list)工具方法实现
				treeList.add(findChildren(tree, list));
			}
		}
		return treeList;
	}

	/**
	 * Each call scans the whole list and recurses into each match, adding children to the caller's
	 * own node objects. A parent-child cycle in the data recurses without end.
	 */
	private static CatalogMenu findChildren(CatalogMenu tree, List<CatalogMenu> list) {
		for (CatalogMenu node : list) {
			
			//表明是该节点的叶子节点
			if (node.getParentCatalogId().equals(tree.getCatalogId())) {
				
				//叶子节点为空的时候，新new一个
				if (tree.getChildren() == null) {
					tree.setChildren(new ArrayList<>());
				}
				
				//递归符合条件的叶子节点
				tree.getChildren().add(findChildren(node, list));
			}
		}
		return tree;
	}
	
	/**
	 * @Description:将一个平级List集合，转换为树形结构的List
	 * @param list	待处理的List
	 * @param id	Map中主键
	 * @param parentId Map父节点
	 * @param flag 根节点的父节点标识
	 * @return	树的结果
	 */
	public static List<Map> convertTree(List<Map> list,String id, String parentId,String flag) {
	    //新建一个List集合，存储找出来的根节点数据_添加到Tree树结构的叶子节点（children）中
	    List<Map> treeList = new ArrayList<>();
	    for (Map tree : list) {
	        //等于flag （根节点）就往treeList添加该节点下面的叶子节点
	        Object parent=tree.get(parentId);
	        // The parent value is compared through toString, so a numeric 0 matches flag "0".
	        if (null!=parent && parent.toString().equals(flag) ) {
	            //调用children(tree, list, id, parentId)工具方法实现
	            treeList.add(children(tree, list,id,parentId));
	        }
	    }
	    return treeList;
	}
	
	private static Map children(Map tree, List<Map> list, String id,String parentId) {
	    for (Map node : list) {
	        //表明是该节点的叶子节点
	        if (null!=node.get(parentId) && node.get(parentId).equals(tree.get(id))) {
	            //叶子节点为空的时候，新new一个
	            if (tree.get("children") == null) {
	                tree.put("children",new ArrayList<>());
	            }
	            
	            //递归符合条件的叶子节点
	            ((List<Map>)tree.get("children")).add(children(node, list,id,parentId));
	        }
	    }
	    return tree;
	}
	
	/**
	 * @Description:将一堆树 根据是不是管理员去过滤出符合条件的数组
	 * @param list	待处理的List
	 * @param tenantIds 租户id串
	 * @param isAdmin	是不是管理员
	 * @return	树的结果
	 */
	public static List<CatalogMenu> filterListToTree(List<CatalogMenu> list, String tenantIds, String isAdmin) throws Exception {
		//如果是管理员就直接返回, 不是的话, 就根据租户id串去判断
		if ("Y".equals(isAdmin)) {
			return list;
		}else if (!StringUtils.isEmpty(tenantIds)) {
			//非管理员 
			List<String> tenantIdList = Arrays.asList(tenantIds.split(","));
            Iterator<CatalogMenu> iterator = list.iterator();
            while (iterator.hasNext()){
                CatalogMenu tree = iterator.next();
                if (!tenantIdList.contains(tree.getSecTenantId())){
                    iterator.remove();
                }
            }
            return list;
		}
		// A non-admin with no tenant ids gets a new empty list.
		List<CatalogMenu> menuList=new ArrayList<>();
		return menuList;
	}
	

}
