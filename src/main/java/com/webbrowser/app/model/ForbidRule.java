package com.webbrowser.app.model;

/**
 * 禁止访问的规则（浏览器只保存规则列表）
 */
public class ForbidRule {
}
