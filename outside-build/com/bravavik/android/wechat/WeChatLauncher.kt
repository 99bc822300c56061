/*
 * Sends WeChat requests through the shared API object from WxPayHelper: authorization requests for
 * binding and for login, plus a mini-program launch. Each method first reassigns iwxapi, then
 * shows a toast and returns early if WeChat is not installed. Otherwise it builds a request and
 * passes it to sendReq. The bind and login requests differ only in their state value.
 */
package com.bravavik.android.wechat

import android.widget.Toast
import com.telbelor.ppcyapp.wxapi.WxPayHelper
import com.scholar.common.BaseActivity
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI

class WeChatLauncher {
      /*微信小程序/微信登录/微信绑定*/
      lateinit var iwxapi: IWXAPI
      fun bindWeChat() {
            iwxapi = WxPayHelper.api
            if (!iwxapi.isWXAppInstalled) {
                  Toast.makeText(BaseActivity.getContext(), "您还未安装微信客户端", Toast.LENGTH_SHORT)
                    .show()
                  return
            }
            val req = SendAuth.Req()
            // 应用授权作用域，如获取用户个人信息则填写snsapi_userinfo
            req.scope = "snsapi_userinfo"
            // 用于保持请求和回调的状态，授权请求后原样带回给第三方
            req.state = "wechatBind"
            iwxapi.sendReq(req)
      }

      fun loginWeChat() {
            iwxapi = WxPayHelper.api
            if (!iwxapi.isWXAppInstalled) {
                  Toast.makeText(BaseActivity.getContext(), "您还未安装微信客户端", Toast.LENGTH_SHORT)
                    .show()
                  return
            }
            val req = SendAuth.Req()
            // 应用授权作用域，如获取用户个人信息则填写snsapi_userinfo
            req.scope = "snsapi_userinfo"
            // 用于保持请求和回调的状态，授权请求后原样带回给第三方
            req.state = "wechatLogin"
            iwxapi.sendReq(req)
      }

      /**
       * 启动微信小程序
       * @param id       小程序原始ID
       * @param path     路径地址
       */
      fun launchMiniProgram(id: String, path: String, miniprogramType: Int) {
            iwxapi = WxPayHelper.api
            if (!iwxapi.isWXAppInstalled) {
                  Toast.makeText(BaseActivity.getContext(), "您还未安装微信客户端", Toast.LENGTH_SHORT)
                    .show()
                  return
            }
            val req = WXLaunchMiniProgram.Req()
            req.userName = id // 原始ID
            req.path = path // 拉起小程序页面的可带参路径
            // Passed through without checking, so the caller must supply a value the SDK accepts.
            req.miniprogramType = miniprogramType // 开发版，体验版或正式版
            iwxapi.sendReq(req)
      }
}
