package cn.tormerio.base.vo;

import java.io.Serializable;

/**
 * 列表数据对象的基类
 */
public class VO implements Serializable {
}
