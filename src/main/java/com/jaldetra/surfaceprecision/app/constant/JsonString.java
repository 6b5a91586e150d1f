/*
 * Provides one constant JSON object that maps a language code to an ordered array of common email
 * domain suffixes, each written with its leading @. The text is joined from string literals, so
 * the compiler folds it into a single constant and nothing is parsed here; whoever reads emailJson
 * must parse it. There are nineteen language keys, with Chinese split into zh_hant and zh_hans,
 * and every array includes @gmail.com, so a lookup for any listed key returns at least that
 * suffix.
 */
package com.jaldetra.surfaceprecision.app.constant;

public interface JsonString {
    /**
     * 各语言常用邮箱后缀json
     */

    String emailJson =
            "{" +
                    "\"de\":[" + //德语
            "\"@gmail.com\"," +
            "\"@web.de\"," +
            "\"@gmx.de\"," +
            "\"@t-online.de\"," +
            "\"@yahoo.de\"," +
            "\"@hotmail.de\"" +
                    "]," +
                    "\"mn\":[" +//蒙古
            "\"@gmail.com\"," +
            "\"@hotmail.com\"," +
            "\"@yahoo.com\"" +
                    "]," +
                    "\"ru\":[" +//俄语
            "\"@gmail.com\"," +
            "\"@mail.ru\"," +
            "\"@ukr.net\"," +
            "\"@yandex.ru\"," +
            "\"@bk.ru\"" +
                    "]," +
                    "\"ko\":[" +//韩语
            "\"@naver.com\"," +
            "\"@gmail.com\"," +
            "\"@hanmail.net\"," +
            "\"@nate.com\"," +
            "\"@daum.net\"," +
            "\"@hotmail.com\"," +
            "\"@icloud.com\"," +
            "\"@korea.kr\"," +
            "\"@kakao.com\"," +
            "\"@sina.com\"" +
                    "]," +
                    "\"pt\":[" +//葡萄牙语
            "\"@gmail.com\"," +
            "\"@hotmail.com\"," +
            "\"@yahoo.com.br\"," +
            "\"@sapo.pt\"" +
                    "]," +
                    "\"bg\":[" +//保加利亚语
            "\"@gmail.com\"," +
            "\"@abv.bg\"," +
            "\"@mail.bg\"" +
                    "]," +
                    "\"en\":[" +//英语
            "\"@gmail.com\"," +
            "\"@yahoo.com\"," +
            "\"@hotmail.com\"," +
            "\"@icloud.com\"," +
            "\"@aol.com\"," +
            "\"@outlook.com\"," +
            "\"@yahoo.co.uk\"," +
            "\"@naver.com\"," +
            "\"@live.co.uk\"," +
            "\"@googlemail.com\"," +
            "\"@btinternet.com\"," +
            "\"@me.com\"," +
            "\"@live.com\"," +
            "\"@msn.com\"," +
            "\"@sky.com\"" +
                    "]," +
                    "\"zh_hant\":[" +//繁体
            "\"@gmail.com\"," +
            "\"@hotmail.com\"," +
            "\"@yahoo.com.hk\"," +
            "\"@yahoo.com.tw\"," +
            "\"@naver.com\"," +
            "\"@qq.com\"" +
                    "]," +
                    "\"it\":[" +//意大利语
            "\"@gmail.com\"," +
            "\"@hotmail.it\"," +
            "\"@libero.it\"," +
            "\"@yahoo.it\"," +
            "\"@live.it\"," +
            "\"@alice.it\"," +
            "\"@tiscali.it\"," +
            "\"@hotmail.com\"," +
            "\"@icloud.com\"" +
            "]," +
                    "\"fr\":[" + //法语
            "\"@gmail.com\"," +
            "\"@hotmail.fr\"," +
            "\"@yahoo.fr\"," +
            "\"@orange.fr\"," +
            "\"@live.fr\"," +
            "\"@outlook.fr\"" +
                    "]," +
                    "\"es\":[" +//西班牙
            "\"@gmail.com\"," +
            "\"@hotmail.es\"," +
            "\"@yahoo.es\"" +
                    "]," +
                    "\"ar\":[" +//阿拉伯
            "\"@gmail.com\"," +
            "\"@hotmail.com\"," +
            "\"@yahoo.com\"" +
            "]," +
                    "\"vi\":[" +//越南语
            "\"@gmail.com\"," +
            "\"@yahoo.com.vn\"" +
                    "]," +
                    "\"zh_hans\":[" +//简体中文
            "\"@qq.com\"," +
            "\"@gmail.com\"," +
            "\"@163.com\"," +
            "\"@naver.com\"," +
            "\"@hotmail.com\"," +
            "\"@126.com\"," +
            "\"@outlook.com\"," +
            "\"@139.com\"," +
            "\"@icloud.com\"," +
            "\"@yahoo.com\"," +
            "\"@sina.com\"" +
                    "]," +
                    "\"th\":[" +//泰语
            "\"@gmail.com\"," +
            "\"@hotmail.com\"," +
            "\"@hotmail.co.th\"" +
                    "]," +
                    "\"uk\":[" +//乌克兰
            "\"@gmail.com\"," +
            "\"@ukr.net\"," +
            "\"@icloud.com\"," +
            "\"@mail.ru\"" +
                    "]," +
                    "\"ja\":[" +//日语
            "\"@gmail.com\"," +
            "\"@icloud.com\"," +
            "\"@yahoo.co.jp\"," +
            "\"@ezweb.ne.jp\"," +
            "\"@docomo.ne.jp\"," +
            "\"@i.softbank.jp\"," +
            "\"@softbank.ne.jp\"," +
            "\"@au.com\"" +
            "]," +
                    "\"pl\":[" + //波兰
            "\"@gmail.com\"," +
            "\"@wp.pl\"," +
            "\"@op.pl\"" +
            "]," +
            "\"nl\":[" + // 荷兰
            "\"@gmail.com\"," +
            "\"@hotmail.com\"," +
            "\"@live.nl\"," +
            "\"@hotmail.nl\"," +
            "\"@ziggo.nl\"," +
            "\"@home.nl\"" +
            "]" +
            "}";
}
